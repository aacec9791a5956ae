/*
 * Runs the category query through the SqlSessionTemplate qualified by @Gateway, fetching the
 * MyBatis mapper on each call and returning its rows unchanged.
 */
package kr.ixdavex.gateway.appstore.category;

import java.util.List;

import kr.ixdavex.gateway.annotation.Gateway;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.stereotype.Service;

@Service
public class CategoryService {

  private final SqlSessionTemplate sqlSessionTemplate;

  public CategoryService(@Gateway final SqlSessionTemplate sqlSessionTemplate) {
    this.sqlSessionTemplate = sqlSessionTemplate;
  }

  public List<CategoryList> getCategoryList(final CategoryParam param){
    CategoryMapper categoryMapper  = sqlSessionTemplate.getMapper(CategoryMapper.class);
    return categoryMapper.getCategoryList(param);
  }

}
