package com.ixrodor.features.verification
