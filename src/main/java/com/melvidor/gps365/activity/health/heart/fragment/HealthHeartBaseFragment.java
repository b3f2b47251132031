/*
 * Declares no members of its own, so heart-rate fragments inherit all behaviour from
 * HealthLineBaseFragment unchanged.
 */
package com.melvidor.gps365.activity.health.heart.fragment;

import androidx.viewbinding.ViewBinding;

import com.melvidor.gps365.activity.health.base.HealthLineBaseFragment;

public abstract class HealthHeartBaseFragment<T extends ViewBinding> extends HealthLineBaseFragment<T> {
}
