/*
 * Photo-picking form fragment for the teacher side, holding three image slots. Each slot's click
 * casts the host to TeachPageActivity and calls selector_photographic with the slot index, so this
 * fragment only works inside that activity. sendResult receives the same index back, stores the
 * file name in the matching field and shows the bitmap in the matching ImageView.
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

class TeachPageTeacherFragment : Fragment() {

    /**
     * Chosen file names for slots 0, 1 and 2; each stays null until sendResult fills that slot.
     */
    private var fileValue1: String? = null
    private var fileValue2: String? = null
    private var fileValue3: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_teach_page_teacher, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initListener()
    }

    private fun initListener() {
        // The index passed here is the key sendResult switches on: 0 for ivPhotoLeft, 1 for
        // ivPhotoRight and 2 for ivPhoto2Left.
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
     * A sourceType outside 0 to 2 matches no branch and is ignored. A second call for the same
     * slot overwrites its name and image. The view must exist, so calls belong between
     * onCreateView and onDestroyView.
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

    fun sendAction() {

    }

}
