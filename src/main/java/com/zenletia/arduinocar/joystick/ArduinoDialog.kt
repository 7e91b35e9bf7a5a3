/*
 * Shows a dialog listing code examples fetched from a REST service, from which the user can
 * download an example into the public Downloads folder through DownloadManager or open its web
 * page. showDialog must run first: it shows the dialog so the layout exists, binds the views and
 * adapter in initializeRecycler, attaches the item listener and starts load. load runs an
 * asynchronous Retrofit call whose callbacks fill the adapter, set up the neutral web button, and
 * then settle the progress bar, empty view and refresh spinner. Below Android 13 a download
 * without storage permission requests it and reveals a settings button instead, and
 * onRequestPermissionsResult retries the last selected example once access is granted.
 */
package com.zenletia.arduinocar.joystick

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zenletia.arduinocar.R
import com.zenletia.arduinocar.rest.ApiCodeExample
import com.zenletia.arduinocar.rest.CodeExamples
import com.zenletia.arduinocar.rest.CodeExamples.Example
import com.zenletia.arduinocar.rest.RestApi
import com.zenletia.arduinocar.ui.adapters.CodeExampleAdapter
import com.zenletia.arduinocar.ui.adapters.CodeExampleAdapter.Listener

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Needs an Activity because it calls requestPermissions, shouldShowRequestPermissionRationale and
 * startActivity, and it implements the permission callback through which a granted request resumes
 * the pending download.
 */
class ArduinoDialog(private val context: Activity) : ActivityCompat.OnRequestPermissionsResultCallback {
    companion object {
        /**
         * Matched in onRequestPermissionsResult to tell this dialog's storage request apart from
         * others.
         */
        private const val REQUEST_CODE_WRITE_PERMISSION: Int = 323
    }

    private var tvEmpty: TextView? = null
    private var ivEmpty: ImageView? = null
    /**
     * These lateinit views and the adapter are assigned only in initializeRecycler, which runs
     * from showDialog; reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var pbEmpty: ProgressBar
    private lateinit var emptyView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var adapter: CodeExampleAdapter
    /**
     * Set on every download tap so a later permission grant can retry the same example; it stays
     * unset until the first tap.
     */
    private lateinit var lastExampleCodeSelected: Example

    /**
     * Built once at construction, but the layout's views can be found only after the dialog is
     * shown, which is why the view lookups wait for showDialog.
     */
    private val alertDialog: AlertDialog = AlertDialog.Builder(context, R.style.changeCodeDialogTheme).apply {
            setCancelable(true)
            setTitle(R.string.code_examples)
            setView(R.layout.dialog_arduino_code)
            // A null listener means the positive button only dismisses the dialog.
            setPositiveButton(R.string.close, null)
            // Opens this app's system settings page so the user can grant storage access after
            // refusing it; the button stays hidden unless a download found the permission missing.
            setNegativeButton(R.string.grant_storage_permission) { dialog, which ->
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", context.packageName, null)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }.create()

    private fun downloadCode(exampleCode: Example) {
        Timber.d("downloadCode() [exampleCode=$exampleCode]")
        // The write permission is checked only below API 33 (TIRAMISU); from 33 on, the download
        // goes ahead without it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && context.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The system prompt is always requested; when no rationale is due (never asked, or
            // refused for good) a toast is shown too, and in both cases the settings button is
            // revealed.
            if (!context.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(context, context.getString(R.string.write_permission_is_required), Toast.LENGTH_LONG).show()
            }
            context.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE_WRITE_PERMISSION)
            // getButton returns null when the dialog has not been shown, hence the safe call.
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.visibility = View.VISIBLE
            Timber.w("Can't download, WRITE STORAGE permission denied")
            return
        }
        // Once the permission check passes, the settings button is hidden again.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.visibility = View.GONE

        val file_url = exampleCode.file_url
        val uri = Uri.parse(file_url)
        // The file is saved as the example title plus ".ino", so a title of Blink becomes
        // Downloads/Blink.ino.
        val request: DownloadManager.Request = DownloadManager.Request(uri)
              .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "${exampleCode.title}.ino")
            .apply {
                allowScanningByMediaScanner()
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            }

        val downloadManager = context
            .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // enqueue returns at once and the system service does the download, so the toast below
        // reports only that the file was queued, not that it finished.
        downloadManager.enqueue(request)
        Toast.makeText(context, context.getString(R.string.code_example_downloaded_in_downloads_folder), Toast.LENGTH_LONG)
            .show()
    }

    /**
     * Order matters: show() makes the layout's views findable, initializeRecycler creates the
     * adapter before the listener is set on it, and the progress bar is shown before loading
     * starts.
     */
    fun showDialog() {
        alertDialog.show()
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.visibility = View.GONE //initially

        initializeRecycler(alertDialog)
        adapter.listenerCodeExample = (object : Listener {
            override fun onDownload(exampleCode: Example) {
                Timber.d("select: $exampleCode")
                // Kept so onRequestPermissionsResult can retry this example after a grant.
                lastExampleCodeSelected = exampleCode
                downloadCode(exampleCode)
            }

            override fun onWebSite(exampleCode: Example) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(exampleCode.web_url)
                // Caught because no installed app may handle ACTION_VIEW for this URL.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        context,
                        R.string.looks_like_you_don_t_have_a_browser_to_see_this_content,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
        showProgress(true)
        load()
    }

    /**
     * Also the swipe-to-refresh action. The adapter is cleared first so a reload does not add the
     * examples a second time, and both callbacks end by hiding the progress and refreshing the
     * empty view, so the refresh spinner stops whatever the outcome.
     */
    private fun load() {
        adapter.clear()
        RestApi.getInstance().create(ApiCodeExample::class.java).getCodeExamples().enqueue(object :
            Callback<CodeExamples> {
            override fun onResponse(call: Call<CodeExamples>, response: Response<CodeExamples>) {
                // A null body or an unsuccessful status adds nothing, so the list stays empty and
                // the empty view is shown.
                response.body()?.let { examples ->
                    if(response.isSuccessful()) {
                        adapter.addNormalObjects(examples.examples)

                        val neutralBtn = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                        neutralBtn.setText(R.string.web_page)
                        // The web button is shown only when the response has a non-empty page URL;
                        // a null or empty URL hides it.
                        if(examples.web_page != null && examples.web_page.length > 0) {
                            neutralBtn.visibility = View.VISIBLE
                            neutralBtn.setOnClickListener {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(examples.web_page)
                                context.startActivity(intent)
                            }
                        } else {
                            neutralBtn.visibility = View.GONE
                        }
                    }
                }
                showProgress(false)
                refreshEmptyView()
            }

            // On a network or parsing failure nothing is added, which leaves the empty view
            // showing.
            override fun onFailure(call: Call<CodeExamples>, t: Throwable) {
                showProgress(false)
                refreshEmptyView()
            }

        })

    }

    /**
     * The !! calls make a view missing from the layout fail at once; tvEmpty and ivEmpty are
     * nullable and are left as they are found.
     */
    private fun initializeRecycler(rootView: AlertDialog?) {
        recyclerView = rootView!!.findViewById<RecyclerView>(android.R.id.list)!!
        emptyView = rootView.findViewById<View>(R.id.emptyView)!!
        tvEmpty = rootView.findViewById(R.id.tvEmpty)
        ivEmpty = rootView.findViewById(R.id.ivEmpty)
        pbEmpty = rootView.findViewById<ProgressBar>(R.id.pbEmpty)!!
        swipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
        swipeRefreshLayout.setOnRefreshListener { load() }

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // A new adapter is made on every call, so each showDialog starts with a fresh list.
        adapter = CodeExampleAdapter(context)
        recyclerView.adapter = adapter
    }

    /**
     * While loading, the progress bar shows and the empty view hides; afterwards the earlier
     * empty-view visibility is restored and refreshEmptyView then sets the final state from the
     * item count.
     */
    private fun showProgress(visible: Boolean) {
        val prevVisibility = emptyView.visibility
        if(visible) {
            pbEmpty.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        } else {
            pbEmpty.visibility = View.GONE
            emptyView.visibility = prevVisibility
        }
        if (!visible) {
            refreshEmptyView()
        }
    }

    private fun refreshEmptyView() {
        // The list stays visible in both branches and only the empty view toggles: zero items
        // shows it, while three items would hide it.
        if (adapter.itemCount == 0) {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
        // Stops the swipe spinner after every load, whether it succeeded or failed.
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * firstOrNull treats an empty grant array, as after a cancelled request, as not granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Retries the last selected download only while the dialog is still open and only once
        // the permission is granted, so a refusal does not prompt again at once.
        if (alertDialog.isShowing && requestCode == REQUEST_CODE_WRITE_PERMISSION &&
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            downloadCode(lastExampleCodeSelected)
        }
    }

}
