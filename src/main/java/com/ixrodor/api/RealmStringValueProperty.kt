package com.ixrodor.api
