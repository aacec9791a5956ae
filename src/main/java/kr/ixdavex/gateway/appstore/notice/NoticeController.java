/*
 * Exposes two endpoints: a POST that returns a page of notices wrapped in the gateway's success
 * envelope, and a GET that streams one attachment from disk. Both hand the database lookup to
 * NoticeService. The download builds a File from the attachment row and passes it to FileView
 * through the model under the key download_file. FileView then writes the bytes with download
 * headers.
 */
package kr.ixdavex.gateway.appstore.notice;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import kr.ixdavex.gateway.protocol.Request;
import kr.ixdavex.gateway.protocol.RequestHeader;
import kr.ixdavex.gateway.protocol.Response;
import kr.ixdavex.gateway.protocol.ResponseHeader;
import kr.ixdavex.gateway.response.ResponseFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.AbstractView;

@RestController
public class NoticeController {

    private static final Logger logger = LoggerFactory.getLogger(NoticeController.class);

    private final NoticeService noticeService;

    public NoticeController(NoticeService noticeService) {
        this.noticeService = noticeService;
    }

    /**
     * 전체 공지 리스트
     */
    @PostMapping("/api/notice/get")
    public ResponseEntity<Response<ResponseHeader, NoticeListReturn>> getNotice(
            @Valid Request<RequestHeader, NoticeParam> request) {

        // The request body goes straight to the query as NoticeParam. The mapper's list replaces
        // the wrapper's initial empty list before the head and the wrapper are handed to the
        // success factory.
        NoticeListReturn noticeSetReturn = new NoticeListReturn();
        noticeSetReturn.setList(noticeService.getNoticeList(request.getBody()));

        return ResponseEntity.ok(
                ResponseFactory.createSuccessResponse(request.getHead(), noticeSetReturn).build());
    }

    @GetMapping("/api/notice/download/{fileId}")
    public ModelAndView downloadFromFileId(@PathVariable int fileId) {
        // A missing row yields null here and answers 404 before any view is built.
        NoticeAttach noticeAttach = noticeService.getDownloadFile(fileId);
        if (noticeAttach == null) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND);
        }
        // Only the existence of the row is checked here; a row whose file is gone from disk is
        // caught later in FileView.
        File downloadFile = new File(noticeAttach.getFilePath() + noticeAttach.getFileSaveName());

        Map<String, Object> modelMap = new HashMap<>();
        // This key must match the one FileView reads; if they differ, the view gets null and
        // throws.
        modelMap.put("download_file", downloadFile);
        return new ModelAndView(new FileView(), modelMap);
    }

    static class FileView extends AbstractView {

        public FileView() {
            this("application/zip");
        }

        public FileView(String contentType) {
            super.setContentType(contentType);
        }

        @Override
        protected void renderMergedOutputModel(Map<String, Object> model, HttpServletRequest request,
                HttpServletResponse response) throws Exception {
            File downloadFile = (File) model.get("download_file");
            if (downloadFile == null) {
                throw new Exception("[ # unavailable download file # ]");
            }

            // The stream is opened before any header is set, so a missing or unreadable file fails
            // here and falls to the catch. The catch answers 404 instead of sending headers for an
            // absent file.
            try (FileInputStream fileInputStream = new FileInputStream(downloadFile);
                    ServletOutputStream servletOutputStream = response.getOutputStream()) {

                long fileLength = downloadFile.length();
                // The name's bytes are taken in the platform default charset and then decoded as
                // the response's character encoding.
                response.setHeader("Content-Disposition", "attachment; filename=" + new String(
                        downloadFile.getName().getBytes(), response.getCharacterEncoding()));
                response.setHeader("Content-Transfer-Encoding", "binary");
                response.setContentLength((int) fileLength);
                response.setHeader("Content-Type", "application/zip");

                FileCopyUtils.copy(fileInputStream, servletOutputStream);
            } catch (Exception e) {
                // If building the log message itself fails, the fallback logs the original
                // exception with its stack trace; either way the client gets 404.
                try {
                    logger.error("FILE : " + downloadFile.getAbsolutePath() + ", cause :" + e.toString());
                } catch (Exception ex) {
                    logger.error("Exception occurred.", e);
                }
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
            }
        }
    }
}
