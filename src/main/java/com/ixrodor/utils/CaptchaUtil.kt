/*
 * Shows a dialog that fills 35% of the screen height with a WebView. The WebView loads a captcha
 * HTML page from assets, chosen by build flavor and environment. The page reports back through
 * console messages: "captchaToken:" followed by a non-empty token dismisses the dialog and hands
 * the token to onComplete. An empty token, or any other message, is shown as a toast while the
 * dialog stays open.
 */
package com.ixrodor.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.AssetManager
import android.view.Window
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.ixrodor.app.BuildConfig
import com.ixrodor.app.R
import java.io.IOException

class CaptchaUtil {
    companion object {
        /**
         * Used for every console message that is not a non-empty captcha token.
         */
        fun showCaptchaMessage(
            webViewMessage: String,
            context: Context
        ) {
            UserInterfaceUtil.showToast(context, webViewMessage, true)
        }

        @SuppressLint("SetJavaScriptEnabled")
        fun createCaptcha(
            context: Context,
            assets: AssetManager,
            onComplete: (value: String) -> Unit
        ) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.webview)
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            logMessage(value = DisplayUtil.getScreenHeight().toString(), tag = "DisplayUtil :: getScreenHeight")
            // The height comes from the system display metrics. For example, a screen 2400 px tall
            // gives a dialog height of 840 px.
            lp.height = (DisplayUtil.getScreenHeight() * 0.35).toInt()
            dialog.window?.attributes = lp
            // This throws if the webview layout has no view with the id web_view.
            val webView: WebView = dialog.findViewById(R.id.web_view)!!
            val webSettings: WebSettings = webView.settings
            // JavaScript must be on for the captcha page to run and to post its console messages.
            webSettings.javaScriptEnabled = true
            val captchaPage = try {
                // Only the environment words are matched on the lowercased flavor; the region
                // checks use the raw FLAVOR. For example, "nepalStaging" passes isNepalBuild and
                // lowercases to "nepalstaging", so it selects captcha_nepal_staging.html.
                val flavor = BuildConfig.FLAVOR.lowercase()
                var string = "captcha.html"
                logMessage(value = flavor, tag = "Flavor")

                // Regions are tried in the order Nepal, Indo, Global, Alston. A flavor matching
                // none keeps captcha.html. Within a region, an unrecognised environment falls back
                // to the production page.
                when {
                    isNepalBuild() -> {
                        string = when {
                            flavor.contains("development") -> {
                                "captcha_nepal_development.html"
                            }
                            flavor.contains("staging") -> {
                                "captcha_nepal_staging.html"
                            }
                            flavor.contains("production") -> {
                                "captcha_nepal_production.html"
                            }
                            else -> {
                                "captcha_nepal_production.html"
                            }
                        }
                    }
                    isIndoBuild() -> {
                        string = when {
                            flavor.contains("development") -> {
                                "captcha_indo_development.html"
                            }
                            flavor.contains("staging") -> {
                                "captcha_indo_staging.html"
                            }
                            flavor.contains("production") -> {
                                "captcha_indo_production.html"
                            }
                            else -> {
                                "captcha_indo_production.html"
                            }
                        }
                    }
                    isGlobalBuild() -> {
                        string = when {
                            flavor.contains("development") -> {
                                "captcha_global_development.html"
                            }
                            flavor.contains("staging") -> {
                                "captcha_global_staging.html"
                            }
                            flavor.contains("production") -> {
                                "captcha_global_production.html"
                            }
                            else -> {
                                "captcha_global_production.html"
                            }
                        }
                    }
                    isAlstonBuild() -> {
                        string = when {
                            flavor.contains("development") -> {
                                "captcha_alston_development.html"
                            }
                            flavor.contains("staging") -> {
                                "captcha_alston_staging.html"
                            }
                            flavor.contains("production") -> {
                                "captcha_alston_production.html"
                            }
                            else -> {
                                "captcha_alston_production.html"
                            }
                        }
                    }
                }

                // If the asset cannot be opened or read, the IOException is logged and the page
                // becomes an empty string, so the WebView loads no captcha content.
                val `is` = assets.open(string)
                val buffer = ByteArray(`is`.available())
                `is`.read(buffer)
                `is`.close()
                String(buffer, Charsets.UTF_8)
            } catch (e: IOException) {
                logMessage(value = e.toString(), tag = "CAPTCHA ERROR")
                ""
            }
            val client: WebChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    val fMessage: String = consoleMessage.message()
                    if (fMessage.startsWith("captchaToken:")) {
                        // 13 is the length of "captchaToken:", so "captchaToken:abc" yields "abc".
                        val token = fMessage.substring(13)
                        if (token != "") {
                            dialog.dismiss()
                            onComplete.invoke(token)
                        } else {
                            val messageFormula = "Captcha Isn't Solved."
                            showCaptchaMessage(webViewMessage = messageFormula, context)
                        }
                    } else {
                        // Drops the first six characters before showing the rest. For example,
                        // "abcdefXYZ" is shown as "XYZ".
                        val messageFormula = fMessage.substring(6)
                        showCaptchaMessage(webViewMessage = messageFormula, context)
                    }
                    return super.onConsoleMessage(consoleMessage)
                }
            }

            webView.webChromeClient = client
            // The page gets an https base URL, which relative URLs and origin-dependent scripts
            // resolve against. The same URL is recorded as its history entry.
            webView.loadDataWithBaseURL(
                "https://api.learning.example/api/",
                captchaPage,
                "text/html",
                "UTF-8",
                "https://api.learning.example/api/"
            )
            // The dialog is shown only after the client and page are set, so the first console
            // messages are already handled.
            dialog.show()
        }
    }
}
