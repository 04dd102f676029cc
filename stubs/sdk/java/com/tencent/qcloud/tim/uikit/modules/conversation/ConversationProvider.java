/* Stand-in for TUIKit's ConversationProvider (com.tencent.qcloud.tim.uikit, not published): the conversation list's data. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider {

    private final List<ConversationInfo> dataSource = new ArrayList<>();

    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    public void setDataSource(List<ConversationInfo> data) {
        dataSource.clear();
        if (data != null) {
            dataSource.addAll(data);
        }
    }
}
