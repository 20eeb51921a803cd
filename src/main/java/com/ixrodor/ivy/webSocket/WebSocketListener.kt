/*
 * Bridges an OkHttp web socket to a Signal. Each incoming text frame is logged and re-emitted.
 * Open, closing and failure events are only logged, and the socket is closed once the peer starts
 * closing.
 */
package com.ixrodor.ivy.webSocket

import android.util.Log
import com.ixrodor.ivy.signal.Signal
import okhttp3.Response
import okhttp3.WebSocket

class WebSocketListener(private val signal: Signal<Any>) : okhttp3.WebSocketListener() {
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // 1000 is the normal-closure code of the WebSocket protocol. It answers the peer's close
        // whatever code the peer sent.
        webSocket.close(1000, null)
        logMessage("Closing :" + code + " " + reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        logMessage("Error : " + t.message)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        logMessage(text)
        // Only text frames reach the signal, because the binary onMessage overload is not
        // overridden.
        signal.emit(text)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        webSocket.send("Connection Opened")
        logMessage("Connected")
    }

    companion object {
        fun logMessage(message: String) {
            Log.d("WEBSOCKET", "socketOutput: $message")
        }
    }
}
