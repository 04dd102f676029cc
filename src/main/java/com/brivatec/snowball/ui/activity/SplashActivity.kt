/*
 * Routes app launch: with no user in the app's data repository it opens login, otherwise the main
 * tab screen, then finishes so Back does not return here.
 */
package com.brivatec.snowball.ui.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.ui.zlogin.activity.LoginActivity

class SplashActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        goToMainActivity()
        super.onCreate(savedInstanceState)

    }
    private fun goToMainActivity() {
        if (SnowApp.instance.mDataRepository.user==null) LoginActivity.startActivity(this) else MainTabActivity.startActivity(this)
        finish()
    }
}
