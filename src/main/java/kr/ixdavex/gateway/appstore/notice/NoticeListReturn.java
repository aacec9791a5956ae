/*
 * Wraps the notice rows as the response body. The list starts empty, but setList stores whatever
 * it is given, null included.
 */
package kr.ixdavex.gateway.appstore.notice;

import java.util.ArrayList;
import java.util.List;

public class NoticeListReturn {

    private List<Notice> list = new ArrayList<>();

    public List<Notice> getList() {
        return list;
    }

    public void setList(final List<Notice> list) {
        this.list = list;
    }
}
