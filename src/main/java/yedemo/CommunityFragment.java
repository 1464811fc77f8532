/*
 * The community tab of the main screen. onViewCreated wires the two entry buttons, sets up the
 * task list and registers on the EventBus; loadTasks then fetches the public tasks and hands the
 * list to the adapter. Refresh, login and logout events each trigger another fetch on the main
 * thread. Adapter callbacks turn a tapped task into a SwitchBean for DeepLinkHandler and a tapped
 * rule into a dialog.
 */
package yedemo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.htxclient.R;
import com.platform.htxclient.bean.EnergyTaskPublicBean;
import com.platform.htxclient.bean.EnergyTaskRuleBean;
import com.platform.htxclient.module.common.switcher.SwitchBean;
import com.platform.htxclient.module.community.home.HighGiftActivity;
import com.platform.htxclient.module.community.task.MyTaskActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen's community tab: the entries to the gifts and to my tasks, and the public tasks
 * from the server, reloaded on RefreshTaskEvent, login and logout. A task's button goes where its
 * jump leads; its rule opens as an alert.
 */
public class CommunityFragment extends Fragment implements TaskPublicAdapter.OnTaskClickListener {
    private CommunityViewModel viewModel;
    private TaskPublicAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.rl_high_gift).setOnClickListener(v -> HighGiftActivity.start(requireActivity()));
        view.findViewById(R.id.rl_my_task).setOnClickListener(v -> MyTaskActivity.start(requireActivity()));
        RecyclerView list = view.findViewById(R.id.rv_task);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TaskPublicAdapter(getContext(), this);
        list.setAdapter(adapter);
        // The view model comes from ViewModelHelper's provider for the hosting activity, not for
        // this fragment.
        viewModel = ViewModelHelper.getProvider(requireActivity()).get(CommunityViewModel.class);
        // Registration is paired with unregister in onDestroyView, so events arrive only while the
        // view exists. EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        loadTasks();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTask(RefreshTaskEvent event) {
        loadTasks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        loadTasks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOut(LogOutEvent event) {
        loadTasks();
    }

    private void loadTasks() {
        // Each call observes a fresh request. The observer is bound to the view's lifecycle, so
        // replies that arrive after the view is gone are not delivered.
        viewModel.getPublicTasks().observe(getViewLifecycleOwner(), response -> {
            // A failed reply, or one without a list, leaves the current list unchanged.
            if (response.isSuccess() && response.getData() != null && response.getData().getDataList() != null) {
                adapter.setData(response.getData().getDataList(), 1);
            }
        });
    }

    @Override
    public void onTaskClick(EnergyTaskPublicBean task) {
        // Copies the task's id (also as the task id), jump type, link, jump link, description,
        // immersion flag and permission need, so DeepLinkHandler routes the tap as the task
        // specifies.
        SwitchBean bean = new SwitchBean(task.getId(), task.getJumpType(), task.getLinkUrl());
        bean.setJumpLink(task.getJumpLink());
        bean.setTaskId(task.getId());
        bean.setFunDesc(task.getFunDesc());
        bean.setImmersionFlag(task.getImmersionFlag());
        bean.setNeedPermission(task.isNeedPermission());
        DeepLinkHandler.getInstance().handleSwitch(requireActivity(), bean);
    }

    @Override
    public void onRuleClick(EnergyTaskRuleBean rule) {
        // Each tap creates a new AppUpdateDialog to show the rule.
        new AppUpdateDialog().showRule(requireContext(), rule);
    }
}
