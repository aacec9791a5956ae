/*
 * Holds one category row, a code and a name, exchanged with JSON and Gson under the snake_case
 * keys cate_cd and cate_nm, with the setters annotated for the same keys.
 */
package kr.ixdavex.gateway.appstore.category;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

public class CategoryList{

  /**
   * 카테고리코드
   */
  @JsonProperty("cate_cd")
  @SerializedName("cate_cd")
  private String cateCd;

  /**
   * 카테고리명
   */
  @JsonProperty("cate_nm")
  @SerializedName("cate_nm")
  private String cateNm;

  public String getCateCd() {
    return cateCd;
  }

  public String getCateNm() {
    return cateNm;
  }

  @JsonProperty("cate_cd")
  public void setCateCd(final String cateCd) {
    this.cateCd = cateCd;
  }

  @JsonProperty("cate_nm")
  public void setCateNm(final String cateNm) {
    this.cateNm = cateNm;
  }
}
