// Stand-in for the OTP view library (in.aabhasjindal.otptextview), which no registry here serves:
// its styleable is declared in the app's res/values/attrs_signin.xml.
package `in`.aabhasjindal.otptextview

object R {
    object styleable {
        @JvmField
        val OtpTextView: IntArray = com.ixrodor.app.R.styleable.OtpTextView
    }
}
