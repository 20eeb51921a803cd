package com.ixrodor.api.serializers
