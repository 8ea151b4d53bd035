/*
 * Holds final references to the menu screen's root LinearLayout and nine row LinearLayouts, all
 * set in one constructor call and never reassigned. No lookup, inflation or null check happens
 * here, so the caller supplies every view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Typed references to the views of fragment_menu (the menu rows).
 */
public final class MenuBinding {
    public final LinearLayout rootView;
    public final LinearLayout llAssignment;
    public final LinearLayout llCall;
    public final LinearLayout llDriverList;
    public final LinearLayout llHireRequest;
    public final LinearLayout llMessage;
    public final LinearLayout llNotification;
    public final LinearLayout llRegisterNewDriver;
    public final LinearLayout llRules;
    public final LinearLayout llWorkReport;

    /**
     * All ten parameters share the type LinearLayout, so the compiler cannot catch a swapped
     * argument; after root they follow the field order, which is alphabetical.
     */
    public MenuBinding(LinearLayout root, LinearLayout llAssignment, LinearLayout llCall, LinearLayout llDriverList, LinearLayout llHireRequest, LinearLayout llMessage, LinearLayout llNotification, LinearLayout llRegisterNewDriver, LinearLayout llRules, LinearLayout llWorkReport) {
        this.rootView = root;
        this.llAssignment = llAssignment;
        this.llCall = llCall;
        this.llDriverList = llDriverList;
        this.llHireRequest = llHireRequest;
        this.llMessage = llMessage;
        this.llNotification = llNotification;
        this.llRegisterNewDriver = llRegisterNewDriver;
        this.llRules = llRules;
        this.llWorkReport = llWorkReport;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
