// Stand-in for the convenientbanner library's holder factory (not served).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
