/*
 * Tests, without any UI, how MusicViewModel downloads the catalogue from the server at
 * Assets.staticCDN into the app's music repository. Each view model is built by the app's own
 * factory with the application in the creation extras. Failures are provoked by pointing staticCDN
 * at a missing path, or at a second server serving a truncated data.json from a temporary folder.
 * HostRule restores the address before each test. fetchMusicList is a suspend call, so every use
 * is wrapped in runBlocking.
 */
package com.landara.dreamtunes

import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cdn.CdnServer
import com.landara.dreamtunes.data.Music
import com.landara.dreamtunes.`object`.Assets
import com.landara.dreamtunes.view_model.AppViewModelProvide
import com.landara.dreamtunes.view_model.MusicViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import java.io.File

@RunWith(AndroidJUnit4::class)
class CatalogueTest {
    @get:Rule
    val host = HostRule()

    @get:Rule
    val folder = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<SleepSoundApplication>()
    private val repository get() = app.container.musicRepository

    /**
     * Passes the application under APPLICATION_KEY, the extra through which a view model
     * initializer gets the Application.
     */
    private fun viewModel(): MusicViewModel = AppViewModelProvide.factory.create(
        MusicViewModel::class.java, MutableCreationExtras().apply { set(APPLICATION_KEY, app) })

    @Test
    fun downloadPublishesCategoriesAndStoresEachTrack() {
        val viewModel = viewModel()
        val tracks = runBlocking { viewModel.fetchMusicList() }
        assertEquals(6, tracks.size)
        // All is expected ahead of the downloaded categories, in download order.
        assertEquals(listOf("All", "Nature", "Ocean"), viewModel.musicCategoryState.categoryList)
        val stored = runBlocking { repository.getAllMusic().first() }
        assertEquals(tracks, stored)
        // Index 1 is track 2, checking that every field, the lock flag and relative paths
        // included, is stored as downloaded.
        assertEquals(Music(2, "Nature", "Forest Birds", true, "thumb/2.png", "images/2.png", "output/2.wav"), stored[1])
    }

    @Test
    fun failedDownloadGivesAnEmptyListInsteadOfThrowing() {
        val viewModel = viewModel()
        Assets.staticCDN = HostRule.cdn.url() + "missing/"
        assertTrue(runBlocking { viewModel.fetchMusicList() }.isEmpty())
        // The JSON is cut off inside an object, so parsing fails and fetchMusicList must still
        // return an empty list.
        File(folder.root, "data.json").writeText("""{"category": ["Nature"], "data": {""")
        // The second server is stopped in finally, so a failed assertion does not leave it
        // running.
        val broken = CdnServer.start(folder.root.toPath())
        try {
            Assets.staticCDN = broken.url()
            assertTrue(runBlocking { viewModel.fetchMusicList() }.isEmpty())
        } finally {
            broken.stop()
        }
    }

    @Test
    fun secondDownloadKeepsAnUnlockedTrackUnlocked() {
        val viewModel = viewModel()
        runBlocking {
            viewModel.fetchMusicList()
            // Track 2 is unlocked between two downloads; the second download must keep it
            // unlocked, while track 5 keeps its downloaded lock.
            viewModel.updateMusicLock(repository.getMusic(2).first().copy(is_lock = false))
            viewModel.fetchMusicList()
            assertFalse(repository.getMusic(2).first().is_lock)
            assertTrue(repository.getMusic(5).first().is_lock)
        }
    }

    @Test
    fun storedCategoriesMakeTabsWithoutADownload() {
        runBlocking { viewModel().fetchMusicList() }
        // With the address broken, the new view model can only take its categories from what the
        // first download stored.
        Assets.staticCDN = HostRule.cdn.url() + "missing/"
        val offline = viewModel()
        runBlocking { offline.InitMusicData() }
        assertEquals(listOf("All", "Nature", "Ocean"), offline.musicCategoryState.categoryList)
    }
}
