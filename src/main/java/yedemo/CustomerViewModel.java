/*
 * Gives the help centre screens their server calls. Each method creates a CustomerApi through
 * HttpManager.create and hands the resulting call to HttpManager.request, whose LiveData the
 * caller observes for the ApiResponse. The methods share no state, so the order of calls is up to
 * the caller: an uploaded picture answers with its address, which can then go in the imageUrls of
 * submitFeedback.
 */
package yedemo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.htxclient.bean.QuestionListBean;
import com.platform.htxclient.bean.QuestionSolutionBean;
import com.platform.htxclient.http.CustomerApi;
import com.platform.htxclient.http.HttpManager;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The help centre's calls: a feedback picture (answered with its address), the feedback, the Q&A
 * questions for a keyword (the suggested ones for none) and a question's solution.
 */
public class CustomerViewModel extends ViewModel {

    public LiveData<ApiResponse<String>> uploadImage(String path) {
        File image = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", image.getName(),
                RequestBody.create(MediaType.parse("image/*"), image));
        return HttpManager.request(HttpManager.create(CustomerApi.class).uploadImage(part));
    }

    /**
     * Passes every argument to the API unchanged; the secret and key are whatever the caller
     * prepared.
     */
    public LiveData<ApiResponse<Object>> submitFeedback(String phone, String questionType, String problemDesc,
                                                        List<String> imageUrls, String secret, String key) {
        return HttpManager.request(HttpManager.create(CustomerApi.class)
                .submitFeedback(phone, questionType, problemDesc, imageUrls, secret, key));
    }

    /**
     * The keyword goes to the server as given, so choosing between the suggested questions and a
     * search is the server's work.
     */
    public LiveData<ApiResponse<QuestionListBean>> queryQuestions(String keyword) {
        return HttpManager.request(HttpManager.create(CustomerApi.class).queryQuestions(keyword));
    }

    public LiveData<ApiResponse<QuestionSolutionBean>> queryAnswer(String id) {
        return HttpManager.request(HttpManager.create(CustomerApi.class).queryAnswer(id));
    }
}
