/*
 * Request body for the category list, carrying only the parent category code.
 */
package kr.ixdavex.gateway.appstore.category;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.google.gson.annotations.SerializedName;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class CategoryParam {
  @JsonAlias({"PARENT_CATE_CD", "parent_cate_cd"})
  @NotBlank
  @SerializedName(value = "parentCateCd", alternate = {"PARENT_CATE_CD", "parent_cate_cd"})
  private String parentCateCd;

}
