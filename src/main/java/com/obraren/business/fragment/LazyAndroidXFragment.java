/*
 * Base fragment that inflates the subclass layout, binds ButterKnife views in onViewCreated and
 * unbinds them in onDestroyView. lazyInit runs at most once per instance: on the first onResume or
 * un-hide at which the fragment is both resumed and not hidden.
 */
package com.obraren.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates layoutResID(), binds ButterKnife to it, and runs lazyInit() once, the first time the
 * page is shown.
 */
public abstract class LazyAndroidXFragment extends Fragment {
  private Unbinder unbinder;
  /**
   * Set before lazyInit is called and never cleared, so a view recreated later does not trigger it
   * again.
   */
  private boolean lazyInitDone;

  protected abstract int layoutResID();

  public abstract void lazyInit();

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(layoutResID(), container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
  }

  @Override
  public void onResume() {
    super.onResume();
    tryLazyInit();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // A hide change alone must not init a fragment that isn't resumed yet; in that case onResume
    // does it later.
    if (isResumed()) {
      tryLazyInit();
    }
  }

  private void tryLazyInit() {
    if (!lazyInitDone && !isHidden()) {
      lazyInitDone = true;
      lazyInit();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }
}
