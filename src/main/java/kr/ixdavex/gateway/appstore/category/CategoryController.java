/*
 * Exposes a POST endpoint that reads a request envelope carrying a parent category code, asks
 * CategoryService for the matching categories, and returns them in a success response that echoes
 * the request head.
 */
package kr.ixdavex.gateway.appstore.category;

import javax.validation.Valid;

import kr.ixdavex.gateway.protocol.Request;
import kr.ixdavex.gateway.protocol.RequestHeader;
import kr.ixdavex.gateway.protocol.Response;
import kr.ixdavex.gateway.protocol.ResponseHeader;
import kr.ixdavex.gateway.response.ResponseFactory;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class CategoryController {

  private final CategoryService categoryService;

  public CategoryController(final CategoryService categoryService) {
    this.categoryService = categoryService;
  }

  @PostMapping("/api/category/list")
  public ResponseEntity<Response<ResponseHeader, CategoryListReturn>> getCategoryList(@Valid Request<RequestHeader, CategoryParam> request) {
    CategoryListReturn categoryListReturn = new CategoryListReturn();
    categoryListReturn.setList(categoryService.getCategoryList(request.getBody()));
    return ResponseEntity.ok(ResponseFactory.createSuccessResponse(request.getHead(), categoryListReturn).build());
  }

}
