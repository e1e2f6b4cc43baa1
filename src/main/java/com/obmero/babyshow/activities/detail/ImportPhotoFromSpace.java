/*
 * Photo picker over resources already synced to the space: dates from
 * ResourceDao.listDatesHaveResourceSynced feed both a date list and a PhotoDetailAdapter photo
 * list. Selection is kept in two stores, selectedIds for counting and the limit, and
 * selectedPictures of PrintPicture entries, both changed only through the public add and remove
 * methods. The minimum width and height, maxCount and the callback come from intent extras, with
 * the sizes defaulting to GlobalConfig values and maxCount to 100.
 */
package com.obmero.babyshow.activities.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.babyshow.GlobalConfig;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.adapter.PhotoDetailAdapter;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.ResourceDao;
import com.obmero.babyshow.model.PrintPicture;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DebugUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImportPhotoFromSpace extends AbstractActivity
{
    /**
     * 日期列表
     */
    private ListView dateListView;

    /**
     * 图片浏览列表
     */
    ListView photoListView;

    /**
     * Dao类用于相册数据获取
     */
    private ResourceDao resourceDao;

    /**
     * 返回按钮设置
     */
    private ImageView backButton;

    /**
     * 日期列表
     */
    List dates;

    /**
     * 相册适配器
     */
    SpaceListAdapter dateAdapter;

    /**
     * 照片适配器
     */
    PhotoDetailAdapter photoDetailAdapter;

    /**
     * 是否初始化
     */
    boolean initialized;

    /**
     * 已选择的图片ID列表
     */
    List selectedIds = new ArrayList();

    /**
     * 已选择的打印图片信息
     */
    ArrayList selectedPictures = new ArrayList();

    private Button importCountButton;
    private TextView countView;
    private int minWidth;
    private int minHeight;
    private int maxCount;
    private Button toggleButton;
    private View emptyView;

    List allTags;

    LayoutInflater inflater;
    String callback;
    LinearLayout importBar;
    boolean printMode;

    /**
     * Adds without checking for duplicates or maxCount, then refreshes the count label.
     */
    public void addId(Integer id)
    {
        selectedIds.add(id);
        updateImportCount();
        return;

    }

    public void addPicture(Resource resource)
    {
        // Builds a PrintPicture from the remote id as an int, the data, the remote path, a fixed 1
        // and the make time; the same resource can be added more than once.
        PrintPicture aPicture = new PrintPicture(Integer.valueOf(resource.getRemoteId()).intValue(), resource.getData(), resource.getRemotePath(), 1,
                resource.getMakeTime());
        selectedPictures.add(aPicture);
        return;
    }

    public boolean canAdd()
    {
        // Until getPictureLimit runs at the end of onCreate, maxCount is 0 and this returns false.
        return selectedIds.size() < maxCount;
    }

    public boolean containId(Integer id)
    {
        return selectedIds.contains(id);
    }

    public int getMaxCount()
    {
        return maxCount;
    }

    public int getMinHeight()
    {
        return minHeight;
    }

    public int getMinWidth()
    {
        return minWidth;
    }

    /**
     * Loads the size limits, maxCount and callback from the intent into fields; absent extras fall
     * back to the GlobalConfig sizes and 100.
     */
    public void getPictureLimit()
    {
        minWidth = getIntent().getIntExtra("minWidth", GlobalConfig.getClientPrintMinWidth());
        minHeight = getIntent().getIntExtra("minHeight", GlobalConfig.getClientPrintMinHeight());
        DebugUtils.print("minHeight and minWidth" , "minHeight: " + minHeight + " minWidth: " + minWidth);
        maxCount = getIntent().getIntExtra("maxCount", 100);
        callback = getIntent().getStringExtra("callback");
        return;
    }

    public boolean getResult()
    {
        return selectedIds.size() > 0;
    }

    @Override
    public void initTag()
    {
        tagName = "ImportPhotoFromSpace";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.local_resource_list);

        printMode = getIntent().getBooleanExtra("print", false);

        importBar = (LinearLayout) findViewById(R.id.import_bar);

        backButton = (ImageView) findViewById(R.id.topbar_back_button);
        importCountButton = (Button) findViewById(R.id.detail_comment_count);

        toggleButton = (Button) findViewById(R.id.detail_view_mode);
        dateListView = (ListView) findViewById(R.id.lv_table_flipper);
        photoListView = (ListView) findViewById(R.id.lv_table_date);
        countView = (TextView) findViewById(R.id.detail_view_count);

        emptyView = findViewById(R.id.empty_photo_view);

        resourceDao = DaoLocator.getResourceDao();
        /*
         * 查询所有的资源日期信息
         */
        dates = resourceDao.listDatesHaveResourceSynced();

        allTags = resourceDao.listAllDistinctTags();
        inflater = getLayoutInflater();

        if (dates != null && dates.size() != 0)
        {
            dateAdapter = new SpaceListAdapter(this, dates);
        }

        dateAdapter = new SpaceListAdapter(this, dates);
        dateListView.setAdapter(dateAdapter);

        photoDetailAdapter = new PhotoDetailAdapter(dates, resourceDao, this, countView, true);
        photoListView.setAdapter(photoDetailAdapter);

        // 空view的点击监听
        emptyView.setOnClickListener(new SpaceToggleClickListener(this));

        // 返回按钮的监听
        backButton.setOnClickListener(new SpaceFinishClickListener(this));

        // 头部按钮的文字监听
        toggleButton.setOnClickListener(new SpaceListToggleClickListener(this));

        importCountButton.setOnClickListener(new SpaceSubmitClickListener(this));

        // Shows a count of 0 before any selection; the limits are read afterwards, once adapters
        // and listeners are in place.
        updateImportCount();

        getPictureLimit();

        // From here on updateText shows the close_view_mode text.
        initialized = true;

    }

    @Override
    public void onResume()
    {
        super.onResume();

    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    public void removeId(Integer id)
    {
        // Passing an Integer selects List.remove(Object), so the value is removed rather than the
        // element at that index, and only the first equal entry goes.
        selectedIds.remove(id);
        updateImportCount();
        return;
    }

    public void removePicture(int pictureId)
    {
        // Scans the whole list and keeps the last picture with a matching id, then removes just
        // that one; no match leaves the list unchanged.
        PrintPicture wantedPicture = null;
        Iterator iterator = selectedPictures.iterator();
        while (iterator.hasNext())
        {
            PrintPicture aPicture = (PrintPicture) iterator.next();
            if (aPicture.getId() == pictureId)
            {
                wantedPicture = aPicture;
            }
        }
        if (wantedPicture != null)
        {
            selectedPictures.remove(wantedPicture);
        }
    }

    /**
     * 已选择图片的数量显示
     */
    public void updateImportCount()
    {
        // Fills the first placeholder of import_photo_count with the number of selected ids, for
        // example 3 after three addId calls.
        String countText = MessageFormat.format(getString(R.string.import_photo_count), selectedIds.size());
        importCountButton.setText(countText);
    }

    public void updateText()
    {
        if (initialized)
        {
            toggleButton.setText(getString(R.string.close_view_mode));
        }
        else
        {
            toggleButton.setText(getString(R.string.open_view_mode));
        }
    }
}
