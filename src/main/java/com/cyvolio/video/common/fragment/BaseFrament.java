/*
 * Fragment base class that overrides the lifecycle, menu, animation, permission-result and
 * visibility callbacks of the support-library Fragment without changing what they do. Each
 * override builds a label from the fragment's toString followed by the callback name, plus the
 * boolean argument where there is one. It then fetches the DebugConfig singleton and hands the
 * call to Fragment, returning whatever Fragment returns. The class keeps no state, so subclasses
 * must still call super in their own overrides for this step and Fragment's lifecycle checks to
 * run.
 */
package com.cyvolio.video.common.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.cyvolio.video.common.util.DebugConfig;

public class BaseFrament extends Fragment {

    /**
     * Fragment needs a public no-argument constructor because the framework re-creates fragments
     * by reflection after a configuration change or process restart, so any arguments must travel
     * in a Bundle instead.
     */
    public BaseFrament() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        // The label step runs before the call to super here and in most callbacks. The exceptions
        // are onCreate, the two onAttach overloads, onAttachFragment, onActivityResult,
        // onRequestPermissionsResult, onHiddenChanged and setUserVisibleHint, which call super
        // first.
        new StringBuilder().append(this).append("onActivityCreated:");
        DebugConfig.getInstance();
        super.onActivityCreated(bundle);
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        new StringBuilder().append(this).append("onActivityResult:");
        DebugConfig.getInstance();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        new StringBuilder().append(this).append("onAttach:activity");
        DebugConfig.getInstance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        new StringBuilder().append(this).append("onAttach:context");
        DebugConfig.getInstance();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        new StringBuilder().append(this).append("onAttachFragment:");
        DebugConfig.getInstance();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        new StringBuilder().append(this).append("onConfigurationChanged:");
        DebugConfig.getInstance();
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        new StringBuilder().append(this).append("onCreate:");
        DebugConfig.getInstance();
    }

    /**
     * Fragment's default here returns null, which lets the FragmentManager use its own transition
     * for the given transit, enter flag and animation resource id; a subclass that returns an
     * Animation takes over that transition.
     */
    @Override
    public Animation onCreateAnimation(int i, boolean flag, int j) {
        new StringBuilder().append(this).append("onCreateAnimation:");
        DebugConfig.getInstance();
        return super.onCreateAnimation(i, flag, j);
    }

    @Override
    public Animator onCreateAnimator(int i, boolean flag, int j) {
        new StringBuilder().append(this).append("onCreateAnimator:");
        DebugConfig.getInstance();
        return super.onCreateAnimator(i, flag, j);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater) {
        new StringBuilder().append(this).append("onCreateOptionsMenu:");
        DebugConfig.getInstance();
        super.onCreateOptionsMenu(menu, menuinflater);
    }

    /**
     * Fragment's own onCreateView returns null, so a fragment built directly on this class has no
     * view and onViewCreated is not called; subclasses supply their layout by overriding this.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutinflater, @Nullable ViewGroup viewgroup, @Nullable Bundle bundle) {
        new StringBuilder().append(this).append("onCreateView:");
        DebugConfig.getInstance();
        return super.onCreateView(layoutinflater, viewgroup, bundle);
    }

    @Override
    public void onDestroy() {
        new StringBuilder().append(this).append("onDestroy:");
        DebugConfig.getInstance();
        super.onDestroy();
    }

    @Override
    public void onDestroyOptionsMenu() {
        new StringBuilder().append(this).append("onDestroyOptionsMenu:");
        DebugConfig.getInstance();
        super.onDestroyOptionsMenu();
    }

    @Override
    public void onDestroyView() {
        new StringBuilder().append(this).append("onDestroyView:");
        DebugConfig.getInstance();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        new StringBuilder().append(this).append("onDetach:");
        DebugConfig.getInstance();
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean flag) {
        super.onHiddenChanged(flag);
        // flag is true when a FragmentTransaction has just hidden the fragment and false when it
        // is shown again; it is appended after the callback name, and only this label starts with
        // a space.
        new StringBuilder().append(this).append(" onHiddenChanged:").append(flag);
        DebugConfig.getInstance();
    }

    @Override
    public void onLowMemory() {
        new StringBuilder().append(this).append("onLowMemory:");
        DebugConfig.getInstance();
        super.onLowMemory();
    }

    @Override
    public void onMultiWindowModeChanged(boolean flag) {
        new StringBuilder().append(this).append("onMultiWindowModeChanged:").append(flag);
        DebugConfig.getInstance();
        super.onMultiWindowModeChanged(flag);
    }

    /**
     * Delegating returns Fragment's default of false, meaning the item is not consumed here and
     * menu dispatch carries on to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        new StringBuilder().append(this).append("onOptionsItemSelected:");
        DebugConfig.getInstance();
        return super.onOptionsItemSelected(menuitem);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        new StringBuilder().append(this).append("onOptionsMenuClosed:");
        DebugConfig.getInstance();
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void onPause() {
        new StringBuilder().append(this).append("onPause:");
        DebugConfig.getInstance();
        super.onPause();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean flag) {
        new StringBuilder().append(this).append("onPictureInPictureModeChanged:").append(flag);
        DebugConfig.getInstance();
        super.onPictureInPictureModeChanged(flag);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        new StringBuilder().append(this).append("onPrepareOptionsMenu:");
        DebugConfig.getInstance();
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * The permissions and grant-result arrays line up index by index for request code i;
     * Fragment's default ignores them, so a subclass must override this to act on the result.
     */
    @Override
    public void onRequestPermissionsResult(int i, @NonNull String astring[], @NonNull int ai[]) {
        super.onRequestPermissionsResult(i, astring, ai);
        new StringBuilder().append(this).append("onRequestPermissionsResult:");
        DebugConfig.getInstance();
    }

    @Override
    public void onResume() {
        new StringBuilder().append(this).append("onResume:");
        DebugConfig.getInstance();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        new StringBuilder().append(this).append("onSaveInstanceState:");
        DebugConfig.getInstance();
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        new StringBuilder().append(this).append("onStart:");
        DebugConfig.getInstance();
        super.onStart();
    }

    @Override
    public void onStop() {
        new StringBuilder().append(this).append("onStop:");
        DebugConfig.getInstance();
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        new StringBuilder().append(this).append("onViewCreated:");
        DebugConfig.getInstance();
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle bundle) {
        new StringBuilder().append(this).append("onViewStateRestored:");
        DebugConfig.getInstance();
        super.onViewStateRestored(bundle);
    }

    /**
     * A pager can call this before the fragment is attached or created, so nothing here depends on
     * lifecycle state; super records the flag before the label is built.
     */
    @Override
    public void setUserVisibleHint(boolean flag) {
        super.setUserVisibleHint(flag);
        new StringBuilder().append(this).append("setUserVisibleHint:").append(flag);
        DebugConfig.getInstance();
    }
}
