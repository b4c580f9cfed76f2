/*
 * Container fragment that stacks child fragments inside its own frame and routes back presses and
 * back-button state for them. onCreate injects dependencies through the subclass and registers the
 * container as a listener on its child back stack, so every push or pop refreshes the activity's
 * back button through onBackStackChanged. Back presses walk visible fragments depth-first, letting
 * a ViewPagerBackPressedListener consume the event before any back stack is popped. onPause
 * snapshots the view into a bitmap that onDestroyView paints as the view's background just before
 * teardown.
 */
package com.norrilio.gevx2016.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.di.component.DaggerFragmentComponent;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorSearchListingFragment;
import com.norrilio.gevx2016.fragment.sponsor.SponsorSearchListingFragment;

import java.util.List;

/**
 * <p/>
 * A {@link Fragment} subclass that extend {@link BaseFragment} and act as parent container
 * to hold other fragments
 * <p/>
 * Nested fragments in this container fragment may implement {@link ViewPagerBackPressedListener}
 * to handle back press themselves
 *
 * @see ViewPagerBackPressedListener
 */
public abstract class BaseContainerFragment extends BaseFragment implements
        MainActivity.BackPressedListener, MainActivity.OnToolbarBackListener,
        FragmentManager.OnBackStackChangedListener {

    protected boolean withDefaultFragment = false;
    private OnFragmentInteractionListener mListener;

    /**
     * Set in onPause and cleared in onDestroyView, so a snapshot is used for at most one teardown.
     */
    private Bitmap bitmapView = null;

    public BaseContainerFragment() {
        // Required empty public constructor
    }

    public void setWithDefaultFragment(boolean withDefaultFragment) {
        this.withDefaultFragment = withDefaultFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component is built from the app-level component and handed to the subclass, which
        // does the actual field injection.
        injectComponent(DaggerFragmentComponent.builder().appComponent(getApp().getAppComponent()).build());
        getChildFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Child fragments are added on top of each other, so a clickable root consumes touches
        // that would otherwise fall through to the fragment underneath.
        view.setClickable(true);
    }

    protected abstract void injectComponent(FragmentComponent component);


    @Override
    public void onPause() {
        // Snapshot the current view so it can stay visible as background while the view is torn down
        try {
            // An OutOfMemoryError while allocating the full-size bitmap is swallowed and leaves
            // bitmapView unchanged, but the finally block still runs super.onPause.
            bitmapView = loadBitmapFromView(getView());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            super.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (bitmapView == null) {
            super.onDestroyView();
        } else {
            // Painting the snapshot as the background keeps the last frame visible while the
            // view's contents are removed.
            BitmapDrawable bd = new BitmapDrawable(bitmapView);
            getView().setBackgroundDrawable(bd);
            bitmapView = null;
            super.onDestroyView();
        }
    }

    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b;
        // A view that has not been laid out yet reports height 0; returning null then makes
        // onDestroyView skip the background swap.
        if (v.getHeight() <= 0) {
            b = null;
        } else {
            // ARGB_8888 uses four bytes per pixel, so a 1080 by 1920 view needs about 8 MB.
            b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(b);
            v.layout(0, 0, v.getWidth(), v.getHeight());
            v.draw(c);
        }
        return b;

    }

    /**
     * @return True value if container need to handle the events
     */
    @Override
    public boolean onBackPressed() {
        // Starts from the fragment manager that holds this container, not from its child manager.
        return onBackPressed(getFragmentManager());
    }

    /**
     * Returns true as soon as a visible fragment handles the press or a nested manager pops an
     * entry; only after that does it pop this manager's own stack.
     */
    private boolean onBackPressed(FragmentManager fm) {
        if (fm != null) {
            List<Fragment> fragList = fm.getFragments();
            if (fragList != null && fragList.size() > 0) {
                for (Fragment frag : fragList) {
                    if (frag != null) {
                        Log.d("BACKPRESSED", "onBackPressed() called with: " + "frag = [" + frag.getClass().getSimpleName() + "]");
                        if (frag.isVisible()) {
                            if (frag instanceof ViewPagerBackPressedListener) {
                                boolean handleBackPress = ((ViewPagerBackPressedListener) frag).handleBackPress();
                                if (handleBackPress) {
                                    return handleBackPress;
                                }
                            }
                            // Recursing into each visible fragment's child manager lets the
                            // deepest back stack pop first.
                            if (onBackPressed(frag.getChildFragmentManager())) {
                                return true;
                            }
                        }
                    }
                }
            }
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
                return true;
            }
        }
        return false;
    }

    /**
     * @return True if there is a nested fragment at the fragment backstack, otherwise false
     */
    @Override
    public boolean hasFragmentBackStack() {
        return getBackStackCount() > 0;
    }

    /**
     * Pops the child backstack back to the first fragment that was added during
     * container initialization
     *
     * @see ViewPagerBackPressedListener
     */
    @Override
    public void moveToFirstFragment() {
        try {
            // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry, leaving only fragments
            // added without a back stack entry.
            getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Runs the pop at once, so callers see the emptied stack as soon as this returns.
            getChildFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void replaceFragment(Fragment fragment, boolean addToBackStack) {

        if (fragment instanceof SponsorSearchListingFragment ||
                fragment instanceof ExhibitorSearchListingFragment) {
            getParentActivity().hideTabLayout();
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The fragment's simple class name becomes the back stack entry name.
        if (addToBackStack)
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        // Animations apply only to operations added after this call, so it has to come before add.
        transaction.setCustomAnimations(R.anim.enter, R.anim.stay, R.anim.stay, R.anim.pop_exit);

        // Added rather than replaced, so the previous fragment stays in the container underneath
        // the new one.
        transaction.add(R.id.container_framelayout, fragment);
        // Commits even after the state has been saved; such a transaction can be lost if the
        // activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    public void updateMainBackButton(boolean isBackable) {
        if (getActivity() instanceof MainActivity) {
            if (isBackable) {
                getParentActivity().showBackButton();
            } else {
                getParentActivity().hideBackButton();
            }
        }
    }

    /**
     * @return boolean value judge whether there is a fragment pop from backstack
     */
    public boolean popFragment() {
        boolean isPop = false;
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            isPop = true;
            getChildFragmentManager().popBackStack();
        }
        // The back button is hidden whether or not anything was popped.
        getParentActivity().hideBackButton();
        return isPop;
    }

    public int getBackStackCount() {
        return getChildFragmentManager().getBackStackEntryCount();
    }

    @Override
    protected View getToolbarView() {
        // The container supplies no toolbar view of its own.
        return null;
    }

    @Override
    public void onBackStackChanged() {
        Log.d("BACKSTACK_CHANGED", "onBackStackChanged: count: " + getBackStackCount() + "instance" + this);
        if (getActivity() instanceof MainActivity) {

            // Uses the recursive count so that entries in nested child stacks also show the back
            // button.
            if (getBackStackCount(getFragmentManager()) > 0) {
                getParentActivity().showBackButton();
            } else {
                getParentActivity().hideBackButton();
            }
        }
    }

    /**
     * Adds this manager's count to that of the first visible fragment whose child stack is
     * non-empty, recursing down; for example, one entry here plus a visible child with two entries
     * gives 3.
     */
    public int getBackStackCount(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible() && fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                return getBackStackCount(fragment.getChildFragmentManager()) + fragmentManager.getBackStackEntryCount();
            }
        }
        return fragmentManager.getBackStackEntryCount();
    }

    /**
     * Callback for passing an interaction in this fragment on to a listener.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String uri);
    }
}
