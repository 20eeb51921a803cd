package com.ixrodor.extensions
