// Stand-in for the OTP view library (in.aabhasjindal.otptextview), which no registry here serves:
// only the members the app calls.
package `in`.aabhasjindal.otptextview

interface OTPListener {
    fun onInteractionListener()

    fun onOTPComplete(otp: String)
}
