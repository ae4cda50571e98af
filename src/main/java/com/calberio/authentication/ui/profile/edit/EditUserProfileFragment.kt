/*
 * The fragment connects the profile screen's click handlers to navigation and to an
 * ImagePickerHelper that does the photo work. The photo flow starts in the media selector dialog.
 * The fragment implements the helper's interface, so the helper's intents are started with their
 * source type as the request code. The matching results and permission answers come back through
 * onActivityResult and onRequestPermissionsResult, and are handed back to the same helper. A
 * picked bitmap reaches imageOperationCallback, which sends it to the view model and shows it
 * right away. The view model's leave event closes the screen.
 */
package com.calberio.authentication.ui.profile.edit

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import android.content.Intent
import com.bumptech.glide.Glide
import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationEditProfileBinding
import com.calberio.authentication.ui.common.AuthenticationBaseFragment
import com.calberio.authentication.ui.profile.password.UpdatePasswordFragment
import com.calberio.authentication.ui.profile.phone.UpdatePhoneFragment
import com.calberio.core.util.imagepicker.ImageOperationCallback
import com.calberio.core.util.imagepicker.ImagePickerHelper
import com.calberio.sdk.result.EventObserver
import com.calberio.sdk.tools.setBottomScrollingInsets
import com.`is`.android.sharedextensions.alert
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edit Profile fragment: lets the user change the profile photo (from camera or gallery),
 * the password and the phone number.
 */
class EditUserProfileFragment :
    AuthenticationBaseFragment<AuthenticationEditProfileBinding, EditUserProfileViewModel>(
        R.layout.authentication_edit_profile
    ), ImagePickerHelper.ImagePickerHelperInterface {

    private lateinit var pickerHelper: ImagePickerHelper<Bitmap>
    /**
     * Starts as true but is replaced in onViewCreated. It then controls both the click guard and
     * whether the edit icon is raised.
     */
    private var allowEditPhoto = true

    override val viewModel: EditUserProfileViewModel by viewModel()

    /**
     * Built when the fragment is constructed. The lambdas read allowEditPhoto and viewModel only
     * when a click happens, so they see the values set later.
     */
    private val handler = EditHandler(
        changePhoto = View.OnClickListener {
            if (allowEditPhoto) {
                showMediaSelector()
            }
        },
        changePassword = View.OnClickListener {
            findNavController().navigate(UpdatePasswordFragment::class.java)
        },
        changePhone = View.OnClickListener {
            // Passes null when the view model has no current user yet.
            findNavController().navigate(UpdatePhoneFragment.newInstance(viewModel.currentUser?.phone))
        }
    )

    override fun hasToolbar() =
        ToolbarOptions(
            title = getString(R.string.update_user_title),
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any click or activity result touches the lateinit helper.
        pickerHelper = ImagePickerHelper(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing context gives null, and null == true is false, so photo editing is turned off
        // in that case.
        allowEditPhoto = context?.resources?.getBoolean(R.bool.authentication_allow_edit_photo) == true
        binding.rootScrollView.setBottomScrollingInsets()
        if (allowEditPhoto) {
            // Raises the edit icon within its parent so it is drawn over the picture.
            binding.icoEditPicture.bringToFront()
        }

        // Data binding hands these listeners to the layout's clickable views.
        binding.handler = handler
        viewModel.fetchProfile()
    }

    override fun EditUserProfileViewModel.registerUI() {
        // Fires when the view model signals that editing is finished, and pops this screen.
        leaveEditViewEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().popBack()
        })
    }

    private fun showMediaSelector() {
        val mediaOptions = listOf(
            getString(R.string.from_camera),
            getString(R.string.from_gallery)
        )

        activity?.let {
            it.alert(null) {
                titleResource = R.string.pick_user_photo
                // The positions follow mediaOptions, so 0 is the camera and 1, the only other
                // entry, is the gallery.
                items(mediaOptions) { _, _, position ->
                    if (position == 0) {
                        pickerHelper.openCamera(requireContext())
                    } else {
                        pickerHelper.openGallery(requireContext())
                    }
                }
            }.show()
        }
    }

    override fun openSourceForResult(intent: Intent, sourceType: Int) {
        // Reusing sourceType as the request code lets the helper tell camera and gallery results
        // apart later.
        startActivityForResult(intent, sourceType)
    }

    override fun requestPermission(permission: String, sourceType: Int) {
        // Runtime permission requests exist only from API 23 (M), so on older versions no request
        // is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(arrayOf(permission), sourceType)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        context?.let {
            // When the fragment has no context, the result is dropped and no callback runs.
            pickerHelper.getBitmapFromResult(it, requestCode, resultCode, data, imageOperationCallback)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        activity?.let {
            // The helper receives the request code it chose in requestPermission.
            pickerHelper.handleRequestPermissionResult(it, requestCode, permissions, grantResults)
        }
    }

    private val imageOperationCallback = object : ImageOperationCallback<Bitmap> {
        override fun onSuccess(bitmap: Bitmap) {
            // Hands the bitmap to the view model, then shows it at once as a circle-cropped
            // preview.
            viewModel.updatePhoto(bitmap)
            Glide.with(binding.root.context)
                .asBitmap()
                .load(bitmap)
                .circleCrop()
                .into(binding.ivEditInfoPicture)
        }

        // Whatever the error is, the user sees the same short message, and nothing is shown when
        // detached.
        override fun onFailure(error: Throwable?) {
            context?.let {
                Toast.makeText(it, R.string.pick_user_photo_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
