/* Stand-in for Tencent IM SDK's TIMMessageListener (com.tencent.imsdk; native SDK). */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    /** @return true to stop later listeners from getting the messages. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
