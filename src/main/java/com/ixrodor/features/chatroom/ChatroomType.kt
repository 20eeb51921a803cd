/*
 * Enumerates two chatroom kinds, CONVERSATION and CHANNEL.
 */
package com.ixrodor.features.chatroom

enum class ChatroomType {
    CONVERSATION,
    CHANNEL,
}
