package com.ixrodor.ivy.helper
