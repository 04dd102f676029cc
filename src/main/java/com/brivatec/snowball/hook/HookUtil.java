/*
 * Changes a video player's touch handling and a ViewPager's starting page through reflection,
 * reading and writing private framework fields. hookPlayerSingleAction reads the gesture detector
 * stored in the player's fourth superclass and installs a double-tap listener on it, which hands
 * double taps back to the detector's existing listener and runs that class's clickStartIcon on a
 * confirmed single tap. hookViewPagerInit puts -1 into the pager's current-item field. Reflection
 * errors that are caught are printed, and the object is left as it was.
 */
package com.brivatec.snowball.hook;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.brivatec.snowball.ui.widget.MyStandardGSYVideoPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HookUtil {

    /**
     * Hook播放器的单击手势
     * @param player
     */
    public static void hookPlayerSingleAction(MyStandardGSYVideoPlayer player) {
        try {
            // The field and method are declared on the class four levels above the player's
            // runtime class, so getDeclaredField must be called on that ancestor and not on the
            // subclass.
            Class clazz=player.getClass().getSuperclass().getSuperclass().getSuperclass().getSuperclass();
            Field gestureDetector = clazz.getDeclaredField("gestureDetector");
            gestureDetector.setAccessible(true);
            Object mgestureDetector = gestureDetector.get(player);
            Method clickStartIcon = clazz.getDeclaredMethod("clickStartIcon");
            clickStartIcon.setAccessible(true);

            Method setOnDoubleTapListener = mgestureDetector.getClass().getMethod("setOnDoubleTapListener", GestureDetector.OnDoubleTapListener.class);
            // mListener is the listener the detector was built with; it is captured here so the
            // replacement below can delegate to it.
            Field mListener = mgestureDetector.getClass().getDeclaredField("mListener");
            mListener.setAccessible(true);
            GestureDetector.SimpleOnGestureListener gestureListener= (GestureDetector.SimpleOnGestureListener) mListener.get(mgestureDetector);

            // Every lookup is done before this call, so a NoSuchField or NoSuchMethod failure
            // leaves the detector's listeners untouched.
            setOnDoubleTapListener.invoke(mgestureDetector, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public void onLongPress(MotionEvent e) {
                    gestureListener.onLongPress(e);
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return gestureListener.onDoubleTap(e);
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    //执行GSY方法
                    try {
                        clickStartIcon.invoke(player);
                    } catch (IllegalAccessException e1) {
                        e1.printStackTrace();
                    } catch (InvocationTargetException e1) {
                        e1.printStackTrace();
                    }
                    // After clickStartIcon runs, the tap is still reported as unhandled, because
                    // the base class returns its default result.
                    return super.onSingleTapConfirmed(e);
                }
            });

        } catch (NoSuchFieldException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    /**
     * 破解viewpager初始化时，调用viewpager.setCurrent的问题
     * @param viewpager
     */
    public static void hookViewPagerInit(ViewPager viewpager){
        try {
            // The field is looked up on ViewPager itself, so subclasses of ViewPager work as well.
            Field mCurItem=ViewPager.class.getDeclaredField("mCurItem");
            mCurItem.setAccessible(true);
            // With -1 stored, any real index passed to setCurrentItem afterwards differs from the
            // stored one, so even page 0 counts as a change.
            mCurItem.set(viewpager,-1);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
