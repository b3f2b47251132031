/*
 * Common ViewModel parent that gives subclasses a fixed log tag.
 */
package com.melvidor.gps365.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {

    protected final String TAG = "BaseViewModel";
}
