/*
 * Shows music as a row of category chips above a swipeable pager of two-column cover grids, and
 * opens a music item on tap. CategoriesSection builds one tab and one pager page per category
 * entry, and both read the same PagerState, so tapping a chip and swiping stay in step. Page 0
 * shows the whole music list, and every later page filters it by that page's category name.
 * Tapping an unlocked card navigates straight to the play route, while a locked card opens
 * OpenVipDialog. That dialog unlocks the item and navigates once the application's adLoadState
 * turns true.
 */
package com.landara.dreamtunes.views.home.compontents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.SubcomposeAsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.landara.dreamtunes.R
import com.landara.dreamtunes.SleepSoundApplication
import com.landara.dreamtunes.data.Music
import com.landara.dreamtunes.`object`.Assets
import com.landara.dreamtunes.`object`.NavControllerHolder
import com.landara.dreamtunes.ui.theme.ButtonBlue
import com.landara.dreamtunes.ui.theme.DarkerButtonBlue
import com.landara.dreamtunes.ui.theme.TextWhite
import com.landara.dreamtunes.view_model.AppViewModelProvide
import com.landara.dreamtunes.view_model.MusicViewModel
import com.landara.dreamtunes.views.home.MusicPlayDestination
import kotlinx.coroutines.launch

/**
 * Column count of every category grid.
 */
private const val gridNum = 2

@ExperimentalPagerApi
@Composable
fun CategoriesSection(viewModel: MusicViewModel = viewModel(factory = AppViewModelProvide.factory)) {
    // Shared by the tab row and the pager and starting on page 0, so tab index i and pager page i
    // always mean the same categoryList entry.
    val pagerState = rememberPagerState(0)
    val categoryList = viewModel.musicCategoryState.categoryList
    // collectAsState recomposes this section whenever the view model emits a new music UI state,
    // which refreshes every page's list.
    val musicUiState by viewModel.musicUiState.collectAsState()

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Swiping the pager changes currentPage, which recomposes the tab row with the new
        // selected index.
        val currentPage = pagerState.currentPage

        ScrollableTabRow(
            selectedTabIndex = currentPage,
            modifier = Modifier.fillMaxWidth(),
            containerColor = Color.Transparent,
            edgePadding = 0.dp,

            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    height = 0.dp,
                    color = Color.Transparent,
                    modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                )
            },
            divider = {},
        ) {
            categoryList.forEachIndexed { index, title ->
                FancyTab(title = title, index = index, pagerState = pagerState)
            }
        }
    }

    // The pager is a sibling placed after the Column, so it is laid out by whatever parent calls
    // CategoriesSection.
    CategoryPagerScreen(categoryList, musicUiState.musicList, pagerState)
}

@ExperimentalPagerApi
@Composable
fun FancyTab(title: String, index: Int, pagerState: PagerState) {
    // animateScrollToPage is a suspend function, so the click handler needs a scope tied to this
    // tab's composition.
    val coroutineScope = rememberCoroutineScope()

    Tab(
        selected = index == pagerState.currentPage,
        onClick = {
            coroutineScope.launch {
                // Scrolling the pager updates currentPage, and that alone recolours the chips.
                pagerState.animateScrollToPage(index)
            }
        },
        content = {
            Box(
                modifier = Modifier
                    .padding(start = 15.dp, top = 10.dp, bottom = 20.dp)
                    .defaultMinSize(minWidth = 80.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(if (index == pagerState.currentPage) ButtonBlue else DarkerButtonBlue)
                    .padding(10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = title, color = TextWhite
                )
            }
        }
    )
}

@ExperimentalPagerApi
@Composable
fun CategoryPagerScreen(
    categoryList: List<String>, musicList: List<Music>, pagerState: PagerState
) {
    // One page per category, so an empty categoryList gives a pager with no pages.
    HorizontalPager(
        count = categoryList.size, state = pagerState
    ) { page ->
        CategorySection(
            if (page > 0) {
                // A page shows items whose category equals its title exactly. With categories
                // ["All", "Rain", "Fire"], page 2 keeps only items with category "Fire". The
                // filter is recomputed each time a page composes.
                musicList.filter { it.category == categoryList[page]  }
            } else {
                // Page 0 is never filtered, whatever its title says.
                musicList
            }
        )
    }
}

@Composable
fun CategorySection(musicList: List<Music>) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Grid padding of 7.5dp plus each card's 7.5dp horizontal padding gives 15dp at the screen
        // edges and 15dp between the two columns.
        LazyVerticalGrid(
            columns = GridCells.Fixed(gridNum),
            modifier = Modifier.fillMaxHeight(),
            contentPadding = PaddingValues(
                start = 7.5.dp,
                top = 15.dp,
                end = 7.5.dp,
                bottom = 100.dp
            )
        ) {
            // Items are keyed only by position, so a page's grid rebuilds by index when its
            // filtered list changes.
            items(musicList.size) { index ->
                CategoryItem(musicList[index])
            }

        }
    }
}

@Composable
fun CategoryItem(musicItem: Music) {
    // Remembered per card, so each card tracks its own tap. Setting the flag triggers the branch
    // below on the next composition.
    var isClick by remember {
        mutableStateOf(false)
    }
    val navController = NavControllerHolder.navController

    if (isClick){
        // The lock is read from the item each composition. Once the dialog sets is_lock to false,
        // later taps skip the dialog.
        if(musicItem.is_lock){
            // showStatus true makes the dialog visible at once. Both callbacks pass false, which
            // clears the flag so the dialog leaves composition.
            OpenVipDialog(musicItem, true, onClose = {
                isClick = it;
            },  onUnLock = {
                isClick = it;
                navController.navigate(MusicPlayDestination.route + "/" + musicItem.mid)
            })
        }else{
            // The flag is reset before navigating so that the next recomposition does not navigate
            // a second time.
            isClick = false;
            // The route is the play destination followed by the item id, for example the route
            // plus "/1397".
            navController.navigate(MusicPlayDestination.route + "/" + musicItem.mid)
        }
    }

    CategoryInfoCard(musicItem, onClick = {
        isClick = true;
    })
}

@Composable
fun CategoryInfoCard(musicItem: Music, onClick: () -> Unit) {
    // Padding is applied before aspectRatio, so the square is measured inside the padding.
    // Clickable comes last, so the tap area is the clipped rounded card.
    val modifier = Modifier
        .padding(horizontal = 7.5.dp, vertical = 10.dp)
        .aspectRatio(1f, false)
        .clip(RoundedCornerShape(10.dp))
        .shadow(10.dp)
        .clickable { onClick() }
    Box(
        modifier = modifier, contentAlignment = Alignment.TopStart
    ) {
        // The image URL is the static asset base joined directly to the item's cover path. An
        // empty loading slot leaves the card blank until the image arrives.
        SubcomposeAsyncImage(
            model = Assets.staticCDN + musicItem.cover,
            contentDescription = musicItem.title,
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp)),
            loading = {},
            contentScale = ContentScale.Crop
        )

        // This overlay fills the card, so the lock icon and title band can be aligned to its
        // corners over the image.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {

            if (musicItem.is_lock){
                // Padding is applied after size, so the lock image is drawn inside a 35dp box with
                // 15dp taken off its end side.
                Image(painter = painterResource(id = R.mipmap.lock_fill), contentDescription = musicItem.title, modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(35.dp)
                    .padding(end = 15.dp));
            }

            // A translucent black band behind the title keeps the white text readable over any
            // cover.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        Color(0x50000000)
                    )
                    .align(Alignment.BottomCenter), //  Align the text at the bottom
                contentAlignment = Alignment.Center
            ) {
                // The title is held to one unwrapped line and cut with an ellipsis, so long titles
                // never grow the band.
                Text(
                    text = musicItem.title,
                    modifier = Modifier.padding(horizontal = 2.dp, vertical = 8.dp),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

@Preview
@Composable
fun CategoryInfoCardPreview() {
    // The preview passes a no-op click handler, so tapping it does nothing.
    CategoryInfoCard(
        Music(
            1397,
            "Fire",
            "Sheltered from the storm at home by the fire",
            false,
            "thumb/713c2709af1f7dd41139df0c1e0b241f.jpeg",
            "images/c8404c199acc5528a8ffb229cd70e9e9.jpeg",
            "output/1397.ogg"
        ), onClick = {})
}

@Composable
fun OpenVipDialog(musicItem: Music, showStatus: Boolean, onClose: (Boolean)-> Unit, onUnLock: (is_lock: Boolean)-> Unit, viewModel: MusicViewModel = viewModel(factory = AppViewModelProvide.factory)) {
    val applicationContext = LocalContext.current.applicationContext;
    // The cast requires the app's Application class to be SleepSoundApplication, or it throws.
    val application = applicationContext as SleepSoundApplication

    // Visibility is seeded from showStatus only on first composition. Later changes to showStatus
    // do not reopen the dialog.
    val show = remember { mutableStateOf(showStatus) }
    val coroutineScope = rememberCoroutineScope()

    // The effect restarts only when a recomposition reads a different adLoadState than the last
    // run.
    LaunchedEffect(application.adLoadState) {
        if(application.adLoadState == true){
            // Resetting the flag keeps a later dialog from unlocking immediately on a stale true
            // value.
            application.adLoadState = false; // set default
            musicItem.is_lock = false;
            // In CategoryItem this clears the tap flag and navigates to the play route.
            onUnLock(false);
            show.value = false;

            coroutineScope.launch {
                // The unlock is persisted through the view model in a coroutine, after the local
                // is_lock change and navigation have already happened.
                openVipDialogUpdateLock(
                    viewModel,
                    musicItem
                )
            }

        }
    }

    if (show.value) {
        // Dismissing the dialog hides it and reports false through onClose, which lets the card be
        // tapped again.
        Dialog(onDismissRequest = {
            show.value = false
            onClose(false);
        }) {
            // Use a Surface to provide background and elevation
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(10.dp)

            ) {
                // The content gets the same show state, callbacks, scope and view model, so it can
                // close or unlock the dialog from inside.
                OpenVipDialogContent(
                    show = show,
                    onClose = onClose, // Pass onClose callback
                    musicItem = musicItem, // Pass selectedMusic
                    appInstance = application,
                    context = applicationContext,
                    onUnlock = onUnLock,
                    scope = coroutineScope,
                    musicViewModel = viewModel, // Pass viewmodel
                );
            }
        }
    }
}
