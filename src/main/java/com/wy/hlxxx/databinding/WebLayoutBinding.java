/*
 * Wraps the web page layout: an included toolbar plus a FixedWebView. inflate builds the view tree
 * from R.layout.web_layout, attaches it to the parent if asked, and hands the root to bind. bind
 * finds the toolbar's root view and binds its children through ToolbarBinding.bind. It then finds
 * web_view and stores all three views.
 */
package com.wy.hlxxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wy.hlxxx.game.view.FixedWebView;
import com.wy.hlxxx.R;

public final class WebLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    public WebLayoutBinding(@NonNull ConstraintLayout constraintLayout,
                            @NonNull ToolbarBinding toolbarBinding,
                            @NonNull FixedWebView fixedWebView) {
        this.rootView = constraintLayout;
        this.toolbar = toolbarBinding;
        this.webView2 = fixedWebView;
    }

    @NonNull
    public static WebLayoutBinding bind(@NonNull View view) {
        int id = R.id.toolbar;
        // Only the included toolbar's root is found here; its children are resolved by
        // ToolbarBinding.
        View toolbarRoot = view.findViewById(R.id.toolbar);
        if (toolbarRoot != null) {
            // If a toolbar child is missing, ToolbarBinding throws its own exception naming that
            // child, before web_view is checked.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarRoot);
            FixedWebView fixedWebView = (FixedWebView) view.findViewById(R.id.web_view);
            if (fixedWebView != null) {
                return new WebLayoutBinding((ConstraintLayout) view, toolbar, fixedWebView);
            }
            // id is switched only after the web view lookup fails. A missing toolbar is therefore
            // reported as toolbar, and a missing web view as web_view.
            id = R.id.web_view;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static WebLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WebLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
                                           @Nullable ViewGroup viewGroup,
                                           boolean attachToParent) {
        // Inflated with attachToParent false and added by hand below. When attachToParent is true, viewGroup
        // must be non-null.
        View root = layoutInflater.inflate(R.layout.web_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Holds the view found under R.id.web_view.
     */
    @NonNull
    public final FixedWebView webView2;
}
