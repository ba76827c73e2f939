/*
 * A fragment base that inflates its binding, calls initView and then onInit once the view exists,
 * and routes clicks to onViewClick. Requests it holds are disposed on destroy. It opens fragments
 * into the host's container and starts activities, with an optional Bundle under the host's bundle
 * key, so the host must be a BaseActivity.
 */
package com.dreamlin.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A screen or overlay shown by {@link BaseActivity#open}. Its view is the binding from
 * {@link #createBinding}; {@link #onInit} runs once the view exists, clicks go to
 * {@link #onViewClick}, and {@link #close} takes it away again.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    private VB binding;

    /** Requests started by this fragment; disposed when it is destroyed. */
    private final CompositeDisposable requestHolder = new CompositeDisposable();

    @NonNull
    public abstract VB createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void onInit();

    @Nullable
    public VB getBinding() {
        return binding;
    }

    public void initView(@Nullable View view) {
    }

    public void onViewClick(@Nullable View view) {
    }

    /** True when this fragment consumed the back press. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so both hooks run again if the view is rebuilt.
        initView(view);
        onInit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        // clear, not dispose, leaves the holder usable for requests added later.
        requestHolder.clear();
        super.onDestroy();
    }

    public CompositeDisposable requestHolder() {
        return requestHolder;
    }

    public void close() {
        // A fragment that is not added has nothing to remove; state loss is allowed, so closing
        // after onSaveInstanceState doesn't throw.
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * Goes through the activity's open, so the fragment sits in the activity's container and not
     * inside this one; the cast throws if the host isn't a BaseActivity.
     */
    public void showOverlay(@NonNull Fragment fragment) {
        ((BaseActivity) requireActivity()).open(fragment);
    }

    public void startFragment(@NonNull Fragment fragment) {
        ((BaseActivity) requireActivity()).open(fragment);
    }

    public void launchActivity(@NonNull Class<?> target) {
        launchActivity(target, null);
    }

    /**
     * The bundle rides under the same key BaseActivity.open uses; null sends no extra.
     */
    public void launchActivity(@NonNull Class<?> target, @Nullable Bundle bundle) {
        Intent intent = new Intent(requireContext(), target);
        if (bundle != null) {
            intent.putExtra(BaseActivity.KEY_OF_BUNDLE, bundle);
        }
        startActivity(intent);
    }
}
