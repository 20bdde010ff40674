/*
 * Fragment base that calls onLazyLoad once the view exists and the fragment is marked visible,
 * whichever of the two comes last. setUserVisibleHint records visibility and tries a load.
 * Subclasses must set isViewCreated and call tryLazyLoad themselves after creating their view.
 */
package com.app.shanghai.metro.base;

import android.os.Handler;
import android.support.v4.app.Fragment;

//技巧：弱化Fragment懒加载模式
public abstract class LazyFragment extends Fragment {

    protected boolean isViewCreated;//是否已创建View
    protected boolean isVisibleNow;//是否可见（对用户可见
    private boolean isLoading;//是否正加载数据

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisibleNow = true;
            tryLazyLoad();//尝试去加载
        } else {
            isVisibleNow = false;
        }
    }

    /**
     * 尝试去加载
     */
    protected void tryLazyLoad() {
        // isLoading blocks repeat calls for 500 ms after a load. For example, a visibility hint
        // and a view creation 100 ms apart trigger onLazyLoad only once.
        if (isViewCreated && isVisibleNow && !isLoading) {
            onLazyLoad();
            //防重复加载
            isLoading = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLoading = false;
                }
            }, 500);
        }
    }

    /**
     * 懒加载：加载数据
     * 原理：setUserVisibleHint()->isViewCreated/isVisibleNow判断->onLazyLoad()
     */
    protected void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Cleared so a re-created view must be marked visible again before the next lazy load.
        isVisibleNow = false;
    }
}
