/*
 * Shows the state of the user's document check and lets the user upload a new document.
 * onViewCreated binds the view model's status to the title, description, upload info and upload
 * button, then requests the status. The button opens the system file picker, and onActivityResult
 * turns the picked file into a multipart part for the view model to upload. A successful upload
 * leads to a fresh status request; any error event shows a generic toast.
 */
package com.calberio.authentication.ui.profile.display

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationUserDocumentFragmentBinding
import com.calberio.authentication.tools.AuthenticationUserProfileBindingAdapters
import com.calberio.sdk.result.EventObserver
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The identity document asked before a transfer: its check's status, and the upload of a new one. */
class UserDocumentFragment : NavigationFragment() {
    private val viewModel: UserDocumentViewModel by viewModel()
    private lateinit var binding: AuthenticationUserDocumentFragmentBinding

    override fun hasToolbar() = ToolbarOptions()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AuthenticationUserDocumentFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.userDocumentStatus.observe(viewLifecycleOwner) { status ->
            AuthenticationUserProfileBindingAdapters.setAuthDocumentStatusTitle(binding.statusTitle, status.statusKyc)
            AuthenticationUserProfileBindingAdapters.setAuthDocumentStatusDescription(binding.statusDescription, status.statusKyc)
            binding.uploadInfo.text = status.uploadInfo
            // The button shows only when needUpload is true; false and null both hide it.
            binding.btnUpload.visibility = if (status.needUpload == true) View.VISIBLE else View.GONE
        }
        // Fetching again after a successful upload makes the texts and the button follow the
        // server's new state.
        viewModel.onUploadSuccess.observe(viewLifecycleOwner, EventObserver { viewModel.fetchUserDocumentStatus() })
        viewModel.onError.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext(), R.string.error_generic, Toast.LENGTH_SHORT).show()
        })
        binding.btnUpload.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), PICK_DOCUMENT)
        }
        viewModel.fetchUserDocumentStatus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Other request codes, a cancelled pick and a result without a URI all end here, with
        // nothing sent.
        if (requestCode != PICK_DOCUMENT || resultCode != Activity.RESULT_OK || uri == null) return
        val resolver = requireContext().contentResolver
        // The name comes from the provider's first row; a null or empty cursor leaves it null, and
        // the URI's last path segment is then used below.
        val name = resolver.query(uri, null, null, null, null)?.use { if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) else null }
        // The whole file is read into memory; if no stream can be opened, nothing is uploaded.
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        val body = bytes.toRequestBody(resolver.getType(uri)?.toMediaTypeOrNull())
        viewModel.uploadUserDocument(MultipartBody.Part.createFormData("file", name ?: uri.lastPathSegment, body))
    }

    companion object {
        private const val PICK_DOCUMENT = 3

        fun newInstance() = UserDocumentFragment()
    }
}
