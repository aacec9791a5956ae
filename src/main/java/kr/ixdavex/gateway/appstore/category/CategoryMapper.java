/*
 * MyBatis mapper whose category query takes the parent-code parameter and returns rows.
 */
package kr.ixdavex.gateway.appstore.category;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface CategoryMapper {

  List<CategoryList> getCategoryList(CategoryParam param);

}
