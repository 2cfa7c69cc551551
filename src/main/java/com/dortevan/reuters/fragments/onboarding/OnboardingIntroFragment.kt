/*
 * Inflates the intro layout from the cnjp resources and wires its get-started button to advance
 * the onboarding.
 */
package com.dortevan.reuters.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dortevan.reuters.R
import com.dortevan.reuters.activities.OnboardingActivity
import com.dortevan.reuters.cnjp.R as CnjpR

/**
 * First onboarding page: a short introduction whose button moves on to the edition choice.
 */
class OnboardingIntroFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(CnjpR.layout.fragment_onboarding_intro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout comes from the cnjp R while the button id comes from the base R. The click
        // only advances when the host is an OnboardingActivity; otherwise the cast yields null and
        // nothing happens.
        view.findViewById<TextView>(R.id.button_get_started)!!.setOnClickListener {
            (activity as? OnboardingActivity)?.nextPage()
        }
    }
}
