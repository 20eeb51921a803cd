/*
 * Logs an OkHttp WebSocket's lifecycle under the WEBSOCKET tag, sending one text frame on open and
 * answering a peer's close with code 1000.
 */
package com.ixrodor.base.listener

import com.ixrodor.utils.logMessage
import okhttp3.Response
import okhttp3.WebSocket

class WebSocketListener : okhttp3.WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        webSocket.send("Connection Opened")
        logMessage("Connected", "WEBSOCKET")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        logMessage(text, "WEBSOCKET")
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Replying to the peer's close handshake with 1000, the normal-closure code of the
        // WebSocket standard, lets the connection finish closing.
        webSocket.close(NORMAL_CLOSURE_STATUS, null)
        logMessage("Closing :$code $reason", "WEBSOCKET")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        logMessage("Error : ${t.message}", "WEBSOCKET")
    }

    companion object {
        const val NORMAL_CLOSURE_STATUS = 1000
    }
}
