/*
 * Photo-picking form fragment for the user side, with the same three-slot flow as
 * TeachPageTeacherFragment but inflating fragment_teach_page_user. Slot clicks cast the host to
 * TeachPageActivity and call selector_photographic with index 0, 1 or 2. sendResult routes that
 * index back to the matching file-name field and ImageView.
 */
package com.brivatec.snowball.ui.teach.page

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.project.snowballs.snowballs.R

class TeachPageUserFragment : Fragment() {

    /**
     * File names for slots 0, 1 and 2, null until the matching sendResult call.
     */
    private var fileValue1: String? = null
    private var fileValue2: String? = null
    private var fileValue3: String? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_teach_page_user, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initListener()
    }

    private fun initListener() {
        // Indices must stay in step with the when branches in sendResult, or a returned image
        // lands in the wrong slot.
        getView()!!.findViewById<ImageView>(R.id.ivPhotoLeft).setOnClickListener {
            (activity as TeachPageActivity).selector_photographic(0)
        }
        getView()!!.findViewById<ImageView>(R.id.ivPhotoRight).setOnClickListener {
            (activity as TeachPageActivity).selector_photographic(1)
        }
        getView()!!.findViewById<ImageView>(R.id.ivPhoto2Left).setOnClickListener {
            (activity as TeachPageActivity).selector_photographic(2)
        }

    }

    /**
     * For example, sendResult(1, name, bmp) sets fileValue2 and shows bmp in ivPhotoRight. Any
     * other index leaves every slot unchanged, and the fragment's view must still exist when it is
     * called.
     */
    fun sendResult(sourceType: Int, fileName: String, userIconBmp: Bitmap) {
        when (sourceType) {
            0 -> {
                fileValue1 = fileName
                getView()!!.findViewById<ImageView>(R.id.ivPhotoLeft)
                    .setImageBitmap(userIconBmp)
            }
            1 -> {
                fileValue2 = fileName
                getView()!!.findViewById<ImageView>(R.id.ivPhotoRight)
                    .setImageBitmap(userIconBmp)
            }
            2 -> {
                fileValue3 = fileName
                getView()!!.findViewById<ImageView>(R.id.ivPhoto2Left)
                    .setImageBitmap(userIconBmp)
            }
        }
    }

    fun sendAction(){

    }


}
