package com.ixrodor.base.listener

/**
 * The presenter checks a picked file, and the view reports any failure through showError.
 */
interface AttachmentCheck {
    interface View{
        fun showError(message: String)
        var attachmentCount:Int
    }

    interface Presenter{
        fun isValidSize(fileSize:Long):Boolean
        fun getFileName():String?
        fun getMimeType():String?
        fun isValidExtension(string: String):Boolean
    }
}
