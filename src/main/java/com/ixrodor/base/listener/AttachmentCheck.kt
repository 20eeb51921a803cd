package com.ixrodor.base.listener

/**
 * The presenter checks a picked file, and the view reports any failure through showError.
 */
interface AttachmentCheck {
    interface View{
        fun showError(message: String?)
        fun getAttachmentCount(): Int
        /** Tells that no more than count attachments may be added. */
        fun setAttachmentCount(count: Int)
    }

    interface Presenter{
        fun isValidSize(fileSize:Long):Boolean
        fun getFileName():String?
        fun getMimeType():String?
        fun isValidExtension(string: String):Boolean
    }
}
