/*
 * Screen that inflates the activity_main layout on creation, after the superclass handles any
 * saved state.
 */
package com.lanlelio.validator

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixrodor.app.R

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
