/*
 * Response body that wraps the category rows under the key list, starting as an empty list rather
 * than null.
 */
package kr.ixdavex.gateway.appstore.category;

import java.util.ArrayList;
import java.util.List;

public class CategoryListReturn {

  private List<CategoryList> list = new ArrayList<>();

  public List<CategoryList> getList() {
    return list;
  }

  public void setList(final List<CategoryList> list) {
    this.list = list;
  }
}
