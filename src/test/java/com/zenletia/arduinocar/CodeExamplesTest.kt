/*
 * Checks the code-examples dialog opened from the Arduino tile against a local HTTP server. The
 * server answers each request with the file of that path under stubs/examples-server. The test
 * first sees the empty view with no server running. It then starts the server, forces a refresh
 * and checks the two listed rows, the DownloadManager request for a sketch and the VIEW intents
 * for the web pages. The server is kept in a field so @After can stop it however far the test got.
 */
package com.zenletia.arduinocar

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class CodeExamplesTest {
    /**
     * Null until startServer runs, so stopServer does nothing in a test that never started it.
     */
    private var server: HttpServer? = null

    // The examples server stand-in, on the address the app's setting names (localhost:8000).
    private fun startServer() {
        // A backlog of 0 lets the system choose its default; host and port must match the address
        // the app requests, seen in the URLs asserted below.
        server = HttpServer.create(InetSocketAddress("localhost", 8000), 0).apply {
            createContext("/") { ex ->
                val file = File("stubs/examples-server", ex.requestURI.path)
                val bytes = if (file.isFile) file.readBytes() else ByteArray(0)
                // A length of -1 tells HttpServer there is no body: a missing file gets 404 with
                // nothing sent, and an empty existing file gets 200 with no body.
                ex.sendResponseHeaders(if (file.isFile) 200 else 404, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                // Closing the response body ends the exchange.
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
    }

    @After
    fun stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server?.stop(0)
    }


    // A pull ends in the widget calling its refresh listener when its spinner animation ends;
    // Robolectric draws no frames, so that call is made here.
    private fun pullToRefresh(swipe: SwipeRefreshLayout) {
        // mListener is private in SwipeRefreshLayout, so reflection reads it; setting isRefreshing
        // shows the spinner, but setRefreshing itself does not call the listener.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        swipe.isRefreshing = true
        (field.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun listsExamplesFromServerDownloadsAndOpensThem() {
        val activity = startMain().get()
        activity.findViewById<View>(R.id.vArduino).performClick()
        // The main screen's click opens an androidx AlertDialog holding the list, the empty view
        // and the swipe layout.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.findViewById<RecyclerView>(android.R.id.list)!!
        val emptyView = dialog.findViewById<View>(R.id.emptyView)!!

        // No server: the empty view shows.
        waitFor { emptyView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, emptyView.visibility)
        // With no server, the list has no items at all, not just hidden ones.
        assertEquals(0, list.adapter!!.itemCount)

        // Server up, pull to refresh: both examples listed.
        startServer()
        pullToRefresh(dialog.findViewById(R.id.swipeRefreshLayout)!!)
        // Waits for both the adapter count and the laid-out children, since the rows below are
        // read with getChildAt.
        waitFor { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        assertEquals(View.GONE, emptyView.visibility)
        // Rows come in the order the server lists them: the Bluetooth car first, then the Wi-Fi
        // car.
        val rows = (0..1).map { list.getChildAt(it) }
        assertEquals("Bluetooth car", rows[0].findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Wi-Fi car", rows[1].findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(rows[0].findViewById<TextView>(R.id.tvDescription).text.startsWith("Drive two motors"))
        assertTrue(rows[1].findViewById<TextView>(R.id.tvDescription).text.startsWith("ESP8266"))

        // Download: "<title>.ino" into Downloads.
        rows[0].findViewById<View>(R.id.ivDownload).performClick()
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The download click queues exactly one DownloadManager request.
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals("http://localhost:8000/bluetooth_car.ino", request.uri.toString())
        // The file name is the row's title with its space kept, plus .ino, inside the public
        // Downloads directory.
        assertTrue(request.destination.path!!.endsWith("${Environment.DIRECTORY_DOWNLOADS}/Bluetooth car.ino"))

        // The web button and the Web page button open their pages.
        rows[1].findViewById<View>(R.id.ivWebSite).performClick()
        // nextStartedActivity takes the oldest started intent off the shadow's queue, so the next
        // call sees the Web page button's intent.
        var opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://localhost:8000/wifi_car.html", opened.dataString)
        // The dialog's neutral button is the Web page button; it opens the server's index.html.
        val webPage = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
        assertEquals(View.VISIBLE, webPage.visibility)
        webPage.performClick()
        opened = shadowOf(activity).nextStartedActivity
        assertEquals("http://localhost:8000/index.html", opened.dataString)
    }
}
