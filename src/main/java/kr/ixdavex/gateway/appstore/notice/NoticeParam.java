/*
 * Carries the paging parameters for the notice list query; it is bound from the request body and
 * passed unchanged to the mapper.
 */
package kr.ixdavex.gateway.appstore.notice;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
public class NoticeParam {

    @JsonProperty("page_size")
    @SerializedName("page_size")
    @NotBlank
    private String pageSize;

    @JsonProperty("page_num")
    @SerializedName("page_num")
    @NotBlank
    private String pageNum;

    @JsonProperty("file_idx")
    @SerializedName("file_idx")
    private String fileIdx;
}
