package com.brivatec.snowball.ui.activity

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import io.reactivex.functions.Consumer

/** The bargain link's user check failed to reach the server: says so. */
internal object BargainErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        niceToast(niceContext().getString(R.string.error_network))
    }
}
