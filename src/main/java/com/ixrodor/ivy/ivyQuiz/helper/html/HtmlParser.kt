package com.ixrodor.ivy.ivyQuiz.helper.html

class HtmlParser {
    companion object {
        private val imageTag = Regex("<img\\b[^>]*>", RegexOption.IGNORE_CASE)
        private val audioTag = Regex("<audio\\b[^>]*>(.*?)</audio>|<audio\\b[^>]*/?>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
        private val sourceAttribute = Regex("\\bsrc\\s*=\\s*([\"'])(.*?)\\1", RegexOption.IGNORE_CASE)

        /**
         * The src of every <img> tag in the html, in document order.
         */
        fun getImageTags(html: String): ArrayList<String?> {
            val urls = ArrayList<String?>()
            imageTag.findAll(html).forEach { tag ->
                sourceAttribute.find(tag.value)?.let { urls.add(it.groupValues[2]) }
            }
            return urls
        }

        /**
         * The src of every <audio> tag in the html, or of the <source> tags inside it, in document
         * order.
         */
        fun getAudioTags(html: String): ArrayList<String?> {
            val urls = ArrayList<String?>()
            audioTag.findAll(html).forEach { tag ->
                sourceAttribute.findAll(tag.value).forEach { urls.add(it.groupValues[2]) }
            }
            return urls
        }
    }
}
