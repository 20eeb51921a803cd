package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage
