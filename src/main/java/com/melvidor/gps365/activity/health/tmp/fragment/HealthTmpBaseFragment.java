/*
 * Common parent for the temperature fragments. It adds nothing to its line-chart base.
 */
package com.melvidor.gps365.activity.health.tmp.fragment;

import androidx.viewbinding.ViewBinding;

import com.melvidor.gps365.activity.health.base.HealthLineBaseFragment;

public abstract class HealthTmpBaseFragment<T extends ViewBinding> extends HealthLineBaseFragment<T> {
}
