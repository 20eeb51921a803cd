package com.ixrodor.utils
