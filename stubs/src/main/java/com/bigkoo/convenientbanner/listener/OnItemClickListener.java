// Stand-in for ConvenientBanner 2.0.5 (com.bigkoo.convenientbanner, not served): a page tap.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
